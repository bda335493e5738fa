// Stand-in for LRecyclerView's com.github.jdsjlzx.interfaces.OnItemClickListener (not served).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
