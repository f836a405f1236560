package com.sellavik.model;

/**
 * Answer of a task or video-task update; only error and message are read.
 */
public class UpdateTaskModel extends BaseModel {
}
