/*
 * Parses a remote-config JSON string with Gson into AdModel and checks that each snake_case JSON
 * name reaches its field, and that the key getter returns the stored value with a "Bearer "
 * prefix.
 */
package com.lanbetec.photography.manager.android.Model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class AdModelTest {
    @Test
    public void remoteConfigJsonFillsFieldsByTheirJsonNames() {
        AdModel model = new Gson().fromJson("{\"g_b_tag\":\"banner\",\"app_a\":1,\"app_v\":44,\"t_sec\":30,\"ai_aa_key\":\"k\"}", AdModel.class);
        assertEquals("banner", model.getgBTag());
        assertEquals(1, model.getAppA());
        assertEquals(44, model.getAppV());
        assertEquals(30, model.gettSec());
        assertEquals("Bearer k", model.getAiAaKey());
    }
}
