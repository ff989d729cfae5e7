package com.evritor.community.utils;

/**
 * 与sortlistview.CharacterParser相同
 */
public class CharacterParser extends com.evritor.community.sortlistview.CharacterParser {
}
