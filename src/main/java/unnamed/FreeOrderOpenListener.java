/*
 * Row click handler that starts the free-order detail activity and passes the row's FreeOrderInfo
 * as the "orderInfo" extra. It does nothing until the row has info.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.assistant.FreeOrderInfoActivity;

class FreeOrderOpenListener implements View.OnClickListener {
    final FreeOrderItemView itemView;

    FreeOrderOpenListener(FreeOrderItemView itemView){
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if(itemView.info != null){
            Intent intent = new Intent(itemView.getContext(), FreeOrderInfoActivity.class);
            // For putExtra to accept the object, FreeOrderInfo must be Serializable or Parcelable.
            intent.putExtra("orderInfo",itemView.info);
            itemView.getContext().startActivity(intent);
        }
    }
}
