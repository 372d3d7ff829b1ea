package com.brirovio.hxp.bean;

import java.util.LinkedHashMap;

/**
 * The mini program pay request ("request" of an order reply). The app reads none of its keys: it
 * only parses it and writes it back as JSON into the mini program's path, so every key the reply
 * holds is kept, in the reply's order. LinkedHashMap is Serializable, as OrderSuccessBean needs.
 */
public class SmallProgramBean extends LinkedHashMap<String, Object> {
}
