/*
 * RecyclerView adapter that lists categories by name; tapping a row opens se_se_video for that
 * category. Each holder looks up its two text views and its row layout once, and applies the
 * mm3.ttf font from assets. onBindViewHolder fills in the name and a fixed "Categories" caption,
 * then attaches the click handler. The list is held by reference, so the caller's changes appear
 * after a notify call.
 */
package com.meldevo.youteshin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class se_adapter extends RecyclerView.Adapter<se_adapter.viewHolder>{
    private Context context;
    private ArrayList<se_item> se_items;

    se_adapter (Context context, ArrayList<se_item> se_items){
        this.context = context;
        this.se_items = se_items;
    }


    /**
     * The font is loaded once per created holder, not on every bind, because RecyclerView reuses
     * holders.
     */
    public class viewHolder extends RecyclerView.ViewHolder {
        TextView se_textView1, se_textView2;
        LinearLayout layoutrow;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            se_textView1 = itemView.findViewById(R.id.se_textView1);
            se_textView2 = itemView.findViewById(R.id.se_textView2);

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "mm3.ttf");
            se_textView1.setTypeface(typeface);
            se_textView2.setTypeface(typeface);

            //find view
            layoutrow = itemView.findViewById(R.id.layoutrow);
        }
    }

    @NonNull
    @Override
    public se_adapter.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.se_row_view, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.se_textView1.setText(se_items.get(position).getVideo_Name());
        // The second line always shows the same caption, whatever the item holds.
        holder.se_textView2.setText("Categories");

        holder.layoutrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target activity receives the category's id under "group_id" and its display
                // name under "group_name".
                Intent intent = new Intent(context, se_se_video.class);
                Bundle bundle = new Bundle();
                bundle.putString("group_id",se_items.get(position).getGroup_id());
                bundle.putString("group_name",se_items.get(position).getVideo_Name());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list size directly, with no header or footer rows.
        return se_items.size();
    }
}
