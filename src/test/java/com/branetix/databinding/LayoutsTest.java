/*
 * Checks the data-binding registry against the layout resources. Each layout the mapper knows
 * under the tag layout/<name>_0 is inflated in a fresh activity. Its binding class must be the
 * name in upper camel case plus BindingImpl, and the number of registered layouts must equal 45.
 */
package com.branetix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;

import com.branetix.DataBinderMapperImpl;
import com.branetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout the mapper registers inflates through DataBindingUtil into its own binding class. */
    @Test
    public void everyRegisteredLayoutBindsToItsClass() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int registered = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // getLayoutId gives 0 for a tag it does not know, so layouts without a binding are
            // skipped and not counted.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) continue;
            registered++;
            // a new activity each time: the map screens declare the same fragment id
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), field.getInt(null), null, false);
            StringBuilder expected = new StringBuilder();
            // For example, a layout named activity_main gives ActivityMain, so its binding must be
            // ActivityMainBindingImpl.
            for (String word : name.split("_")) expected.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            assertEquals(name, expected + "BindingImpl", binding.getClass().getSimpleName());
        }
        // Adding a binding layout or dropping one changes this count, so the check also catches
        // layouts that the loop silently skipped.
        assertEquals(45, registered);
    }
}
