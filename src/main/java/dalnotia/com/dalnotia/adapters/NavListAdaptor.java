/*
 * List adapter that shows each NavListModel as a row with its name and a YouTube thumbnail built
 * from its video link, loaded by Picasso. getView inflates a new row on every call and groups that
 * row's views in a holder for that call only. The count comes from the list passed to the
 * constructor.
 */
package dalnotia.com.dalnotia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import dalnotia.com.dalnotia.R;
import dalnotia.com.dalnotia.model.NavListModel;

public class NavListAdaptor extends BaseAdapter {
    /**
     * The list is kept by reference, so rows reflect its contents at the time they are drawn.
     */
    List<NavListModel> navListModel;
    Context context1;

    public NavListAdaptor(Context context, List<NavListModel> navListModel)
    {
        this.navListModel = navListModel;
        context1 = context;
    }
    @Override
    public int getCount() {
        return navListModel.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Always inflates a fresh row with no parent and overwrites the recycled view passed in.
        view = LayoutInflater.from(context1).inflate(R.layout.rowview,null);
        holder hold = new holder();
        hold.heading = (TextView) view.findViewById(R.id.textView);
        hold.imageView = (ImageView)view.findViewById(R.id.imageView);
        hold.textViewPhone = (TextView) view.findViewById(R.id.textView1);
        // A video link of "abc" gives the thumbnail path "vi/abc/0.jpg".
        String imgString= "https://img.youtube.com/vi/"+navListModel.get(i).getVideo_link()+"/0.jpg";
        TextView heading = hold.heading;
        ImageView img = hold.imageView;
        heading.setText(navListModel.get(i).getName());
        // The phone view is only fetched, and no text is set on it.
        hold.getTextViewPhone();
        // The placeholder drawable is shown until the thumbnail has loaded.
        Picasso.with(context1).load(imgString).placeholder(R.drawable.dalnotia_single).into(img);
        return view;
    }

    class holder{
        public TextView heading;
        public ImageView imageView;
        public TextView textViewPhone;

        public TextView getHeading() {
            return heading;
        }

        public void setHeading(TextView heading) {
            this.heading = heading;
        }

        public TextView getTextViewPhone() {
            return textViewPhone;
        }

        public void setTextViewPhone(TextView textViewPhone) {
            this.textViewPhone = textViewPhone;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
