package zalneTia;

/**
 * Interface that separates the objects which will be drag and dropped
 */
public abstract interface Draggable {
}
