// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
// The bind callback is declared in Java so that items may override it with payloads typed either
// List<Any> or List<Any?>, as the app's items do.
package com.angcyo.dsladapter;

import java.util.List;
import kotlin.jvm.functions.Function4;

public abstract class DslItemBind {

    /** Binds the item to its holder; by default runs itemBindOverride. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onItemBind(DslViewHolder itemHolder, int itemPosition, DslAdapterItem adapterItem, List<Object> payloads) {
        Function4 override = ((DslAdapterItem) this).getItemBindOverride();
        if (override != null) override.invoke(itemHolder, itemPosition, adapterItem, payloads);
    }
}
