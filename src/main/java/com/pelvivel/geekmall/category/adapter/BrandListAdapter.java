/*
 * Backs an indexed brand list. setBrands stores the list and records, for each distinct
 * getFirstWord value, the index of the first brand that has it; getPositionForSection reads that
 * map so an index bar can jump to a section. getView binds each brand's name and shows a section
 * header above a row only when its uppercased first character differs from the previous row's, so
 * the list is expected to arrive grouped by that value. The header key "推" shows a fixed label
 * instead of the letter.
 */
package com.pelvivel.geekmall.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Brand;
import com.pelvivel.geekmall.views.cityindex.IndexableAdapter;

import java.util.HashMap;
import java.util.List;

public class BrandListAdapter extends BaseAdapter implements IndexableAdapter {
    /**
     * Null until setBrands is called; getCount and getItem treat null as an empty list.
     */
    private List<Brand> brands;
    /**
     * Maps each first-word key to the lowest index holding it; for keys A, A, B at indices 0 to 2
     * it holds A to 0 and B to 2.
     */
    private HashMap<String, Integer> letterPositions = new HashMap<>();
    private final LayoutInflater inflater;
    private Context context;

    public BrandListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
        // Cleared before rebuilding so keys from an earlier list cannot point at stale indices; a
        // null list leaves the map empty.
        letterPositions.clear();

        if (brands != null) {
            for (int index = 0; index < brands.size(); index++) {
                String letter = brands.get(index).getFirstWord();

                // Only the first occurrence is kept, so later duplicates don't move the jump
                // target.
                if (!letterPositions.containsKey(letter)) {
                    letterPositions.put(letter, index);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return brands != null && brands.size() != 0 ? brands.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return brands != null && brands.size() != 0 ? brands.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Derived from the hash of the brand's id rather than its position, so the id follows the
        // brand and not the row.
        return brands.get(position).getId().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.brand_list_item, parent, false);
            viewHolder = new BrandViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.sectionView = (TextView) convertView.findViewById(R.id.tvSection);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) convertView.getTag();
        }

        Brand brand = brands.get(position);
        //赋值
        viewHolder.nameView.setText(brand.getBrandName());
        // Hidden first, because a recycled view may still be showing a header.
        viewHolder.sectionView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(brand.getFirstWord())) {
            char header = brand.getFirstWord().toUpperCase().charAt(0);

            // The first row always starts a section, because there is no previous row to compare
            // with.
            if (position == 0) {
                setSectionText(viewHolder.sectionView, String.valueOf(header));
            } else {
                if (!TextUtils.isEmpty(brands.get(position - 1).getFirstWord().toUpperCase())) {
                    char lastHeader = brands.get(position - 1).getFirstWord().toUpperCase()
                            .charAt(0);

                    // Example: a previous first word "alpha" and a current "Atlas" both give 'A',
                    // so no header appears; "beta" after them gives 'B' and shows one.
                    if (header != lastHeader) {
                        setSectionText(viewHolder.sectionView, String.valueOf(header));
                    } else {
                        viewHolder.sectionView.setVisibility(View.GONE);
                    }
                }
            }
        }

        return convertView;
    }

    private void setSectionText(TextView textView, String text) {
        textView.setVisibility(View.VISIBLE);

        if ("推".equals(text)) {
            textView.setText("热门品牌");
        } else {
            textView.setText(text);
        }
    }

    static class BrandViewHolder {
        TextView nameView;
        TextView sectionView;
    }

    @Override
    public int getPositionForSection(String section) {
        // An unknown section falls back to position 0, the top of the list; the key must match
        // getFirstWord exactly, with no case folding.
        return letterPositions.containsKey(section) ? letterPositions.get(section) : 0;
    }
}
