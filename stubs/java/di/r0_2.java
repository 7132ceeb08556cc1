// Bridge: di.r0_2 stands for the JW Player SDK's script channel to the player's web page: h, i and j call
// a page function (the first argument) with two, three or four quoted arguments. The web player is not
// rebuilt here.
package di;

public interface r0_2 {
    void h(String function, String first, String second);

    void i(String function, String first, String second, String third);

    void j(String function, String first, String second, String third, String fourth);
}
