package com.bradalio.ste;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.bradalio.ste.activity.ArticleListActivity;
import com.bradalio.ste.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestSupport {

    @Test
    public void categoriesOfTheLanguageAreListedAndOpenTheirArticles() throws Exception {
        language("EN");
        answer(ok("[{\"dictCode\":\"201\",\"dictName\":\"Cardiology\"},{\"dictCode\":\"202\",\"dictName\":\"Respiratory\"}]"));
        MainActivity main = start(MainActivity.class);
        assertEquals("/api/v1/dict/list dictType=2777", request());
        RecyclerView list = main.findViewById(R.id.rl_category);
        await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Respiratory", text(list.getChildAt(1), R.id.tv_name));
        list.getChildAt(1).performClick();
        android.content.Intent intent = nextStarted();
        assertEquals(ArticleListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("202", intent.getStringExtra("dictCode"));
        assertEquals("Respiratory", intent.getStringExtra("dictName"));
    }
}
