// Stand-in: yh.f_2 stands for Firebase Realtime Database (FirebaseDatabase), which is not served: a() is
// getInstance(), b() getReference(); a Reference's a(path) is child(path) and b(value) setValue(value),
// which stores nothing: there is no database behind it.
package yh;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    private f_2() {
    }

    public static f_2 a() {
        return INSTANCE;
    }

    public Reference b() {
        return new Reference();
    }

    public static final class Reference {
        Reference() {
        }

        public Reference a(String child) {
            return this;
        }

        public void b(Object value) {
        }
    }
}
