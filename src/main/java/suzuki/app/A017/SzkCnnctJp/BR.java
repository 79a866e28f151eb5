package suzuki.app.A017.SzkCnnctJp;

/** Ids of the variables the app's layouts bind, as the bindings' setVariable switches read them. */
public class BR {
    public static final int view = 4;
}
