// Stand-in for the XPopup library's item choice callback (com.lxj.xpopup.interfaces.OnSelectListener).
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
