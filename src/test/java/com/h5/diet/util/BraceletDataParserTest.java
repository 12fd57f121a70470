/*
 * Parses one body-composition packet given as a hex string and checks the map fields the parser
 * fills: type, timestamp text, resistance, fat and water.
 */
package com.h5.diet.util;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BraceletDataParserTest {

	@Test
	public void bodyCompositionPacketGivesTimeFatAndWater() {
		// header aa, type 81 (body composition), 11 payload bytes: time, resistance, fat, water
		Map<String, Object> data = BraceletDataParser.parsePacket("aa810b0f0c0f0a1ef4012c015802");
		// The type comes back as a decimal string, and the fat and water come back as Doubles,
		// compared within 0.001.
		assertEquals("129", data.get("type"));
		assertEquals("15年12月15日10时30分", data.get("timestrap"));
		assertEquals(500, data.get("resistance"));
		assertEquals(30.0, (Double) data.get("fat"), 0.001);
		assertEquals(60.0, (Double) data.get("water"), 0.001);
	}
}
