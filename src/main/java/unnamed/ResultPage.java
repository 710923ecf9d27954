package unnamed;

import java.util.ArrayList;

/** One page of a paged list answer: its items, the next page's address (Link header) and the refreshNeeded flag. */
public final class ResultPage {
    public ArrayList items = new ArrayList();
    public String nextUrl;
    public boolean refreshNeeded;
}
