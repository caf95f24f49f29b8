/*
 * Turns the videos of one Category into list rows for an AdapterView. Each getView call inflates a
 * new rowview layout and fills in the video's name, a price label and a YouTube thumbnail that
 * Picasso loads from the video's link. The category's video list is read on every call, so its
 * current size sets the row count, and positions index straight into it.
 */
package dalnotia.com.dalnotia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dalnotia.com.dalnotia.model.Category;
import dalnotia.com.dalnotia.model.Video;

public class CustomListAdaptor extends BaseAdapter {

    Category category;
    Context context1;

    public CustomListAdaptor(Context context, Category category) {
        super();

        this.category = category;
        context1 = context;
    }


    @Override
    public int getCount() {
        // Throws if the category or its video list is null; an empty list gives zero rows.
        return category.getVideos().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns an Integer index, not a Video, wrapped by the list size: position 5 with 3
        // videos gives 2.
        return position % category.getVideos().size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder hold;

        LayoutInflater infalInflater = LayoutInflater.from(context1);
        // convertView is ignored and a fresh row is inflated on every call, so rows are never
        // recycled.
        convertView = infalInflater.inflate(R.layout.rowview, null);
        hold = new holder();
        hold.heading = (TextView) convertView.findViewById(R.id.textView);
        hold.imageView = (ImageView) convertView.findViewById(R.id.imageView);
        hold.textViewPhone = (TextView) convertView.findViewById(R.id.textView1);

        Video video = category.getVideos().get(position);

        String imgString = "https://img.youtube.com/vi/" + video.getVideo_link() + "/0.jpg";

        TextView heading = hold.heading;

        ImageView img = hold.imageView;

        heading.setText(video.getName());

        TextView price = hold.getTextViewPhone();

        // hide the price when it is missing or zero
        if (video.getPrice() != null) {

            // The price must be an integer string; anything else makes parseInt throw
            // NumberFormatException. INVISIBLE hides the label but keeps its space in the row.
            if (Integer.parseInt(video.getPrice()) == 0) {
                price.setVisibility(View.INVISIBLE);
            }
        } else {
            price.setVisibility(View.INVISIBLE);

        }


        // The text is set even when the label is hidden, so a null price becomes "Rs. null" but is
        // not shown.
        price.setText("Rs. " + video.getPrice());


        if ((imgString != null) && (imgString != "")) {
            Picasso.with(context1).load(imgString)
                    .placeholder(R.drawable.dalnotia_single)
                    .into(img);
        }


        return convertView;
    }


    /**
     * Holds the three views of one row; a new instance is made per getView call and is not stored
     * on the view.
     */
    class holder {

        public TextView heading, textViewPhone;
        public ImageView imageView;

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
