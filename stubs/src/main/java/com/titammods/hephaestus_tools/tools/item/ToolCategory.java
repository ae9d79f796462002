// Stand-in for Hephaestus' tool categories.
package com.titammods.hephaestus_tools.tools.item;

public enum ToolCategory {
}
