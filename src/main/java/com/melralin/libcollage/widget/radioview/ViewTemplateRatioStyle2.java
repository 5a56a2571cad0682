/*
 * A panel that inflates a layout holding a horizontal RecyclerView and fills it with a
 * RatioStyleAdapter over a new CollageRatioList. The selected index from the activity constructor
 * is handed to the adapter. Callers get the adapter through getAdapter to attach a click listener.
 */
package com.melralin.libcollage.widget.radioview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libcollage.R;
import com.melralin.libcollage.activity.TemplateCollageActivity;
import com.melralin.libcollage.resource.RatioRes;

import java.util.List;

public class ViewTemplateRatioStyle2 extends FrameLayout{
    private Context context;
    private RatioStyleAdapter adapter;
    private int selectedPosition = 0;

    public ViewTemplateRatioStyle2(Context context) {
        super(context);
        initView(context);
    }

    /**
     * This constructor and the next one do not call initView, so for such views nothing is
     * inflated and getAdapter returns null.
     */
    public ViewTemplateRatioStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewTemplateRatioStyle2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewTemplateRatioStyle2(TemplateCollageActivity templateCollageActivity, int selectedPosition) {
        super(templateCollageActivity);
        // Must be assigned before initView, which passes it to the adapter's constructor.
        this.selectedPosition = selectedPosition;
        initView(templateCollageActivity);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_ratio_style_2,this,true);

        // A new list is built for each panel, so each adapter works on its own RatioRes objects.
        CollageRatioList collageRadioList = new CollageRatioList(this.context);
        List<RatioRes> collageRadios = collageRadioList.getItems();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        adapter = new RatioStyleAdapter(this.context, collageRadios, selectedPosition);
        recyclerView.setAdapter(adapter);
        // A horizontal, non-reversed layout puts index 0, the orientation toggle, at the left end.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));

    }

    public RatioStyleAdapter getAdapter() {
        return adapter;
    }
}
