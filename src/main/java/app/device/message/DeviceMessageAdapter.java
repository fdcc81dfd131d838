/*
 * Binds a list of MsgMode entries to list rows. A row layout is inflated only when no recycled
 * view is offered, and its child views are cached in a ViewHolder stored as the view's tag. Row 0
 * is drawn as the system entry, with a system icon and its device id shown unchanged. Every later
 * row gets a device icon and a label of "BCM_" followed by the first twelve characters of its id.
 */
package app.device.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mycam.cam.R;
import com.veldavio.microshare.module.device.model.entity.MsgMode;

import java.util.ArrayList;

public class DeviceMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<MsgMode> messages = null;
    private Context context;
    /**
     * One holder field is shared by all getView calls and is overwritten each time, so it only
     * refers to the row bound last.
     */
    private ViewHolder holder;

    public int viewType = 1;
    public final int typeSystem = 1;
    public final int typeDevice = 2;

    private boolean editMode = false;

    public DeviceMessageAdapter(Context context, ArrayList<MsgMode> messages) {
        this.context = context;
        // The given list is kept by reference, so later changes to it appear after the adapter is
        // notified. A null list makes getCount throw.
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the MsgMode entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView nameText;
        public TextView didText;
        public ImageView titleImage;

        private ViewHolder() {}
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating with a null parent means the row root's layout params from XML are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.lv_item_msg, null);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.didText = convertView.findViewById(R.id.tv_did);
            holder.titleImage = convertView.findViewById(R.id.img_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        MsgMode msg = messages.get(position);
        holder.nameText.setText(msg.getDevName());

        // The first entry is the system message, the rest are devices
        if(position == 0) {
            holder.titleImage.setImageResource(R.drawable.n_message_system);
            holder.didText.setText(msg.getDevId());
        } else {
            holder.titleImage.setImageResource(R.drawable.n_message_devices);
            // The id must have at least 12 characters or substring throws
            // StringIndexOutOfBoundsException. For example "ABCDEF1234567890" shows as
            // "BCM_ABCDEF123456".
            holder.didText.setText("BCM_" + msg.getDevId().substring(0, 12));
        }

        return convertView;
    }

    public void setThumbnail(final Bitmap bmp, final int position) {

    }
}
