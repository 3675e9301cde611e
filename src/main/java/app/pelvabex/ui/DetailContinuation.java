/*
 * Resume frame for ProfileDetailViewModel.access$loadPricesVisible. It keeps the resumed value and
 * a label, plus previousOwner and detail slots, and re-enters that method with itself.
 */
package app.pelvabex.ui;

import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail;

public final class DetailContinuation extends qa.c_2 {
    public ProfileDetailViewModel previousOwner;
    public LanviTixDetail detail;
    public Object result;
    public int labelState;
    public final ProfileDetailViewModel owner;

    public DetailContinuation(ProfileDetailViewModel owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // The value is stored on this object before re-entry, so the re-entered call can read it
        // from here.
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return ProfileDetailViewModel.access$loadPricesVisible(owner, null, this);
    }
}
