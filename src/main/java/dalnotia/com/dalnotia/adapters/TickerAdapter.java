/*
 * Shows a list of TickerModel in a RecyclerView, one row per item, each row built from the
 * platform's one-line list layout. onBindViewHolder puts the item's text into the row's text1
 * view. The adapter keeps the list it was given, so later changes appear only after the owner
 * notifies the adapter.
 */
package dalnotia.com.dalnotia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import dalnotia.com.dalnotia.model.TickerModel;

/**
 * Ticker rows for the ticker RecyclerView, one TickerModel text per row.
 */
public class TickerAdapter extends RecyclerView.Adapter<TickerAdapter.holder> {
    List<TickerModel> tickers;

    public TickerAdapter(List<TickerModel> tickers) {
        this.tickers = tickers;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(holder hold, int position) {
        hold.text.setText(tickers.get(position).text);
    }

    @Override
    public int getItemCount() {
        return tickers.size();
    }

    /**
     * Looks up text1 once per inflated row, so binding a recycled row skips the view search.
     */
    class holder extends RecyclerView.ViewHolder {
        TextView text;

        holder(View view) {
            super(view);
            text = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
