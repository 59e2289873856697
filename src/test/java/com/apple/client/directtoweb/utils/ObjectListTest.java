/*
 * Checks ObjectList against a shared ObservableBoolean modified flag. Adding items or moving the
 * selection sets the flag. removeAll empties the list, clears the selection and notifies observers
 * of the selection reference with a null argument.
 */
package com.apple.client.directtoweb.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apple.client.directtoweb.mvc.ObservableBoolean;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ObjectListTest {

    @Test
    void contentChangesSetModifiedAndRemoveAllClearsTheSelection() {
        ObservableBoolean modified = new ObservableBoolean(false);
        ObjectList list = new ObjectList(4, false, modified);
        list.addObject("Movie");
        assertTrue(modified.theBoolean());
        list.addObject("Actor");
        list.selectObject("Actor");
        // Resetting the flag here means the later assertTrue proves that the move itself sets it,
        // not the earlier adds.
        modified.newBoolean(false);
        list.moveSelectedObjectUp();
        assertEquals(Arrays.asList("Actor", "Movie"), list.items());
        assertEquals("Actor", list.selectedObject());
        assertTrue(modified.theBoolean());

        // The array starts as "none", so a null after removeAll shows the observer really ran and
        // received null.
        Object[] notified = { "none" };
        list.observableReference().addObserver((observable, arg) -> notified[0] = arg);
        list.removeAll();
        assertTrue(list.items().isEmpty());
        assertNull(list.selectedObject());
        assertNull(notified[0]);
    }
}
