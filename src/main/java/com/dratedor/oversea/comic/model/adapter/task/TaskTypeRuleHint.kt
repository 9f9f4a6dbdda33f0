/*
 * A task-list row type with no fields; only its type matters.
 */
package com.dratedor.oversea.comic.model.adapter.task

class TaskTypeRuleHint
