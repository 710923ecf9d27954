/*
 * Checked exception with an int type code. fillInStackTrace returns itself unchanged for type 1
 * and replaces the trace with an empty array for type 6. It delegates for every other type,
 * including type 5, which the cause constructor sets.
 */
package unnamed;

public final class PoolStateException extends Exception{


    public PoolStateException(String s, int idx){
        super(s);
        type=idx;
    }

    public PoolStateException(int idx){
        super();
        type=idx;
    }

    private synchronized Throwable self(){
        return this;
    }

    private synchronized Throwable clearStackTrace(){
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public PoolStateException(String s, Throwable t){
        super(s,t);
        type=5;
    }

    @Override
    public Throwable fillInStackTrace(){
        switch (type){
            case 1:
                return self();
            case 5:
                break;
            case 6:
                return clearStackTrace();
        }
        return super.fillInStackTrace();
    }

    public final int type;

}
