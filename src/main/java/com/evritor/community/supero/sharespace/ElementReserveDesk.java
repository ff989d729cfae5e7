package com.evritor.community.supero.sharespace;

public class ElementReserveDesk {
}
