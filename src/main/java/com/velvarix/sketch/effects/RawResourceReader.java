/*
 * Reads a resource line by line as UTF-8 and ends every line with '\n'. So "\r\n" line ends become
 * '\n', and the text ends with '\n' even when the last line had none.
 */
package com.velvarix.sketch.effects;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a raw resource, such as a shader, as text.
 */
public class RawResourceReader {

    public static String readRawText(Context context, int resId) throws IOException {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the stream even when reading throws, and the IOException still
        // reaches the caller.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resId), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }
}
