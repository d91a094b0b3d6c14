package tv.mobi.mobikora;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tv.mobi.mobikora.ui.activity.main.MainActivity;

/**
 * The app's start in its host: Robolectric starts App and the launcher MainActivity against the
 * API server stub, prints what the main screen shows and saves it as target/main-screen.png.
 * README's start command runs it; the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] tabs = {tab(activity, 0), tab(activity, 1)};
        waitFor(() -> tabs[0].getAdapter().getItemCount() > 0 && tabs[1].getAdapter().getItemCount() > 0);
        TabLayout tabLayout = activity.findViewById(R.id.tabs);
        for (int i = 0; i < 2; i++) {
            System.out.println("== " + tabLayout.getTabAt(i).getText());
            RecyclerView.Adapter adapter = tabs[i].getAdapter();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(tabs[i], adapter.getItemViewType(position));
                adapter.bindViewHolder(holder, position);
                System.out.println(texts(holder.itemView, new StringBuilder()));
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
