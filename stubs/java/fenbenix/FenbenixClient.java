// Stand-in for the Fenbenix live-stream ad SDK (not served): the client of one player view, holding the
// view the stream plays in and the ad session, which inserts and reports nothing.
package fenbenix;

import android.view.View;

public class FenbenixClient {
    public final Container container;
    public Session session;

    public FenbenixClient(View view) {
        container = new Container(view);
        session = new Session();
    }

    /** The view that the stream plays in. */
    public static final class Container {
        public final Object view;

        public Container(Object view) {
            this.view = view;
        }
    }

    /** The ad session of the stream. */
    public static final class Session {
        public void release() {
        }
    }
}
