/*
 * Collects JSONWriter output in a StringWriter so that finished JSON can be read back as text.
 */
package com.selvetra.touchen.mguard.utils.json;

import java.io.StringWriter;

import org.json.JSONWriter;

public class JSONStringer extends JSONWriter {

    public JSONStringer(){
        super(new StringWriter());
    }
    
    @Override
    public String toString() {
        // Returns null unless JSONWriter is in mode 'd', which it reaches once the top-level value
        // closes.
        return this.mode == 'd' ? this.writer.toString() : null;
    }
}
