package app.share;

import b.k.i_2;
import b.k.j_2;
import b.p.v;

/**
 * flag is set to true on construction; both texts start unset.
 */
public class ShareViewModel extends v {

    public i_2 flag = new i_2();
    public j_2<String> statusText = new j_2<>();
    public j_2<String> hintText =new j_2();

    public ShareViewModel() {
        flag.j(true);
    }
}
