package tv.mobi.mobikora.ui.activity.base.appBarActivity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;

/**
 * Screen with the app bar: the toolbar is the action bar, with up navigation, and the screen's own
 * layout is inflated below it and handed to initDynamicViews.
 */
public abstract class AppBarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.content_frame)
    public FrameLayout contentFrame;

    /**
     * Binds this activity's views first, so subclasses can use them in initDynamicViews.
     */
    protected void initActivity(@LayoutRes int layoutRes, Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_bar);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View layout = getLayoutInflater().inflate(layoutRes, contentFrame, false);
        contentFrame.addView(layout);
        initDynamicViews(layout);
    }

    public abstract void initDynamicViews(View view);

    public void hideNavigationIcon() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void toastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
