/*
 * Adapter for the drawer's menu list. Each row shows the label from site at its position, the icon
 * from a fixed drawable table at the same position, and a right arrow, with the label in the
 * custom font.
 */
package com.meldevo.youteshin;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class slide_listview_adapter extends BaseAdapter {

    private Context context ;
    private String[] site;
    /**
     * Six entries. getView reads image[position], so site may hold at most six labels; a seventh
     * row would throw ArrayIndexOutOfBoundsException.
     */
    private int[] image={R.drawable.video_player,R.drawable.video_player,
            R.drawable.video_player,R.drawable.email,R.drawable.question,
            R.drawable.logout};
    slide_listview_adapter(Context c,String[] site){
        this.context=c;
        this.site=site;
    }

    @Override
    public int getCount() {
        // The row count comes from the labels, not from the icon table.
        return site.length;
    }

    @Override
    public Object getItem(int position) {
        return site[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The arrow and the font are set when a row is first inflated; the icon and text are set
        // each time, so a recycled view shows the row of its new position.
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root layout's XML layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.slider_list_view, null);
            ImageView mimage1 =convertView.findViewById(R.id.imageView4);
            mimage1.setImageResource(R.drawable.right_arrow);
            TextView msite = convertView.findViewById(R.id.textView);
            // The font is loaded from assets once for each newly inflated row, not on every bind.
            Typeface tf=Typeface.createFromAsset(context.getAssets(),"mm3.ttf");
            msite.setTypeface(tf);
        }
        ImageView mimage =convertView.findViewById(R.id.imageView);
        mimage.setImageResource(image[position]);
        TextView msite = convertView.findViewById(R.id.textView);
        msite.setText(site[position]);
        return convertView;
    }
}
