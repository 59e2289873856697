package com.apple.client.directtoweb;

/**
 * A tab of the assistant window. The assistant asks the visible tab which task, entity and
 * dynamic page it shows; null means the tab has no such selection.
 */
interface ManipulationInterface {
    public String selectedTask();
    public String selectedEntity();
    public String selectedDynamicPage();
}
