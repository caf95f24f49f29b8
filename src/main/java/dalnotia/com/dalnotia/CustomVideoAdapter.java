/*
 * Turns the VideoDetail list of one SingleVideoModel into list rows; Details uses it for the
 * related-videos list of the video being shown. Each getView inflates a new rowview layout, sets
 * the name and a "Rs. " price, and has Picasso load the YouTube thumbnail built from the video
 * link. Unlike the category adapter, the price label is always visible.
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

import dalnotia.com.dalnotia.model.SingleVideoModel;
import dalnotia.com.dalnotia.model.VideoDetail;

public class CustomVideoAdapter extends BaseAdapter {

    SingleVideoModel video;
    Context context1;

    public CustomVideoAdapter(Context context, SingleVideoModel video) {
        super();

        this.video = video;
        context1 = context;
    }


    @Override
    public int getCount() {
        return video.getVideos().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns an Integer index wrapped by the list size, not the VideoDetail itself: position
        // 4 with 3 videos gives 1.
        return position % video.getVideos().size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder hold;

        LayoutInflater infalInflater = LayoutInflater.from(context1);
        // A new row is inflated on each call; convertView is never reused.
        convertView = infalInflater.inflate(R.layout.rowview, null);
        hold = new holder();
        hold.heading = (TextView) convertView.findViewById(R.id.textView);
        hold.imageView = (ImageView) convertView.findViewById(R.id.imageView);
        hold.textViewPhone = (TextView) convertView.findViewById(R.id.textView1);

        VideoDetail videoDetail = video.getVideos().get(position);

        String imgString = "https://img.youtube.com/vi/" + videoDetail.getVideo_link() + "/0.jpg";

        TextView heading = hold.heading;

        ImageView img = hold.imageView;

        heading.setText(videoDetail.getName());

        TextView price = hold.getTextViewPhone();

        // No check is made on the price, so a null value shows as "Rs. null".
        price.setText("Rs. " + videoDetail.getPrice());

        // The placeholder drawable shows until the thumbnail finishes loading.
        Picasso.with(context1).load(imgString)
                .placeholder(R.drawable.dalnotia_single)
                .into(img);


        return convertView;
    }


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
