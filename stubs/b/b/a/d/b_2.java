package b.b.a.d;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the expandable-list library: the holder of a group row, which knows whether its
 * group is expanded and hands a tap on it to its listener with the row's position.
 */
public class b_2 extends RecyclerView.ViewHolder {
  private boolean expanded;
  private OnGroupClickListener listener;

  public b_2(View itemView) {
    super(itemView);
    itemView.setOnClickListener(view -> {
      if (listener != null) {
        listener.onGroupClick(getAdapterPosition());
      }
    });
  }

  public boolean D() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public void setOnGroupClickListener(OnGroupClickListener listener) {
    this.listener = listener;
  }

  public interface OnGroupClickListener {
    void onGroupClick(int position);
  }
}
