package com.dalsalix.interestcalculator.util;

import androidx.core.content.FileProvider;

/**
 * Declares no members; all behaviour comes from FileProvider.
 */
public class CustomFileProvider extends FileProvider {
}
