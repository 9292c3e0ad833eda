// Stand-in for the wheel-picker library's OnOptionPickedListener: told the option picked on 确定.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
