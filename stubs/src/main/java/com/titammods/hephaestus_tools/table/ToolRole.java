// Stand-in for Hephaestus' tool roles.
package com.titammods.hephaestus_tools.table;

public enum ToolRole { COMBAT, HARVEST }
