package com.evritor.community.supero.data;

public class ScratchCardBean extends ServiceItemBean {
}
