/*
 * Unchecked exception carrying an int type code set by each constructor. Its static helpers build
 * messages that bracket a span of an input string, and fillInStackTrace returns the exception
 * unchanged for type 15.
 */
package unnamed;

public class PoolCapException extends RuntimeException{

    /**
     * Brackets str[idx, endIdx) after message and ": ", where a negative endIdx means the end of
     * str and 0 <= idx <= endIdx <= length must hold. Context of up to 8 characters on either side
     * is shown whole; longer context shows the 5 characters nearest the span plus "...". For
     * example, str "abcdefghijklmnopqrst" with idx 10 and endIdx 12 gives "msg:
     * ...fghij[kl]mnopqrst", because only 8 characters follow the span.
     */
    public static String formatMessage(int idx, int endIdx, String message, String str){
        if (endIdx < 0) endIdx = str.length();
        StringBuilder result = new StringBuilder(message);
        result.append(": ");
        if (idx > 8) {
            result.append("...");
            result.append(str, idx - 5, idx);
        }
        else result.append(str, 0, idx);
        result.append('[');
        result.append(str.substring(idx, endIdx));
        result.append(']');
        if (str.length() - endIdx > 8) {
            result.append(str, endIdx, endIdx+5);
            result.append("...");
        }
        else result.append(str, endIdx, str.length());
        return result.toString();
    }

    public static PoolCapException createCapError(int idx, int endIdx, String message, String str){
        return new PoolCapException(formatMessage(idx, endIdx, message, str), 15);
    }

    /**
     * Brackets the single character at idx, so idx must be below str.length().
     */
    public static PoolCapException createSizeError(int idx, String message, String str){
        return new PoolCapException(formatMessage(idx, idx + 1, message, str), 15);
    }

    public PoolCapException(Integer size){
        super("Invalid size: " + size.toString());
        this.type = 0;
    }

    public PoolCapException(String request){
        super("Invalid request builder: ".concat(request));
        this.type = 6;
    }

    public PoolCapException(Exception e){
        super("An exception was thrown by an Executor", e);
        this.type = 4;
    }

    public PoolCapException(int hardCap, int usedFreeSize, int freeSize, int requestSize) {
        super("Pool hard cap violation? Hard cap = " + hardCap + " Used size = " + usedFreeSize + " Free size = "  + freeSize + " Request size = " + requestSize);
        this.type = 1;
    }

    public PoolCapException(){
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        this.type = 16;
    }

    public final int type;

    private synchronized Throwable self(){
        return this;
    }

    public PoolCapException(int type){
        super();
        this.type = type;
    }

    public PoolCapException(String message, int type){
        super(message);
        this.type = type;
    }

    public PoolCapException(Throwable cause, int type){
        super(cause);
        this.type = type;
    }

    public PoolCapException(String message, Throwable cause, int type){
        super(message, cause);
        this.type = type;
    }

    /**
     * Type 15 returns this without calling Throwable.fillInStackTrace; every other type delegates
     * to it.
     */
    @Override
    public Throwable fillInStackTrace(){
        switch (type){
            case 15:
                return self();
        }
        return super.fillInStackTrace();
    }

}
