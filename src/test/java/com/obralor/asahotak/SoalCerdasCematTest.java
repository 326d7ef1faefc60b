/*
 * Checks that SoalCerdasCemat, started without extras, shows a layout whose first view under the
 * content root is a TextView reading Cerdas Cermat.
 */
package com.obralor.asahotak;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoalCerdasCematTest {

    @Test
    public void menampilkanLayoutnya() {
        SoalCerdasCemat layar = Robolectric.buildActivity(SoalCerdasCemat.class).setup().get();

        ViewGroup isi = layar.findViewById(android.R.id.content);
        assertEquals("Cerdas Cermat", ((TextView) isi.getChildAt(0)).getText().toString());
    }
}
