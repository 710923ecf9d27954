/*
 * Abstract base whose only constructor passes false to the ApiUrls constructor.
 */
package unnamed;

public abstract class BaseSizedTask extends ApiUrls {

    protected BaseSizedTask() {
        super(false);
    }

}
