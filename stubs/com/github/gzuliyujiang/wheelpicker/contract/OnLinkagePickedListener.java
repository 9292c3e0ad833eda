// Stand-in for the wheel-picker library's OnLinkagePickedListener: told the linked wheels' items on 确定.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkagePickedListener {
    void onLinkagePicked(Object first, Object second, Object third);
}
