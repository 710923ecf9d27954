/*
 * Immutable int code whose equality and hash depend only on the value; toString maps 1 to Touch, 2
 * to Keyboard and anything else to Error.
 */
package unnamed;

public final class InputType{

    public final int value;

    @Override
    public boolean equals(Object obj){
        return (obj instanceof InputType) &&
                value==((InputType)obj).value;
    }

    @Override
    public int hashCode(){
        return value;
    }

    @Override
    public String toString(){
        return value==1 ? "Touch" : value==2 ? "Keyboard" : "Error";
    }

    public InputType(int value){
        this.value=value;
    }
}
