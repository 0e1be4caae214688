package com.pelnenix.prep;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** The numbers that AppResources.ViewIds gives are the ids that the resources hold. */
public class ResourcesTest {

    @Test
    public void viewIdsKeepTheirNumbers() throws Exception {
        for (Field field : AppResources.ViewIds.class.getFields()) {
            assertEquals(field.getName(), field.getInt(null), R.id.class.getField(field.getName()).getInt(null));
        }
    }
}
