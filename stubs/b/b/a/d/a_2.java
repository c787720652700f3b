package b.b.a.d;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the expandable-list library: the holder of a child row. */
public class a_2 extends RecyclerView.ViewHolder {
  public a_2(View itemView) {
    super(itemView);
  }
}
