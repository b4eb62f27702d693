package com.dalsalix.interestcalculator.util;

import unnamed.BaseFileProvider;

/**
 * Declares no members; all behaviour comes from BaseFileProvider.
 */
public class CustomFileProvider extends BaseFileProvider {
}
