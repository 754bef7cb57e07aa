/*
 * Sends the same requests as MguardApiClient but writes the fields as one JSON object, keyed by
 * each key's string form, and changes only the content type and the body encoding to do so.
 */
package com.selvetra.touchen.mguard.utils;

import java.util.Map;

import com.selvetra.touchen.mguard.utils.json.JSONStringer;

// MguardApiClient sending its fields as one JSON object.
public class MguardApiJsonClient extends MguardApiClient {

	@Override
	protected String contentType(){ return "application/json; charset=UTF-8" ; }

	@Override
	protected String body(Map fields){
		JSONStringer stringer = new JSONStringer() ;
		stringer.object() ;
		for( Object field : fields.entrySet() ){
			Map.Entry entry = (Map.Entry) field ;
			stringer.key(String.valueOf(entry.getKey())).value(entry.getValue()) ;
		}
		stringer.endObject() ;
		return stringer.toString() ;
	}
}
