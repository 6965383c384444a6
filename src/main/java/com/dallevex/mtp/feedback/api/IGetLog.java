package com.dallevex.mtp.feedback.api;

import java.util.List;

/**
 * Paths of extra files that go into every log upload, whatever their time.
 */
public interface IGetLog {
    List<String> getCustomFiles();
}
