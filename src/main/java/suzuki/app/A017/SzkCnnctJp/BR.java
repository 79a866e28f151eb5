package suzuki.app.A017.SzkCnnctJp;

/** Ids of the variables the app's layouts bind, as the bindings' setVariable switches read them. */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int listener = 2;

    public static final int request = 3;

    public static final int view = 4;
}
